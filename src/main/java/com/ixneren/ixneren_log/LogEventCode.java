package com.ixneren.ixneren_log;

/**
 * Each event carries an explicit code rather than its ordinal(). Codes run from 1 to 99 with gaps
 * at 69, 75 and 78. Because of those gaps, ordinal and code differ from event_book_playResource
 * onward: it has ordinal 68 but code 70. Reordering the constants leaves their codes intact, but
 * editing a number changes what getCode() reports for that event.
 */
public enum LogEventCode {

    /**开启app*/
    EVENT_APP_OPEN(1),

    /**关闭app*/
    EVENT_APP_CLOSE(2),

    /**登录页面切换模式*/
    EVENT_LOGINVIEW_MODELCHOOSE(3),

    /**登录页点击《用户协议》*/
    EVENT_LOGINVIEW_OPENAGREEMENT(4),

    /**登录页面点击登录*/
    EVENT_LOGINVIEW_LOGIN(5),

    /**进入书架*/
    EVENT_BOOKSHELVES_ENTER(6),

    /**书架切换全部默认模式*/
    EVENT_BOOKSHELVES_VIEWMODELCHANGE(7),

    /**下载书籍*/
    event_bookselves_download(8),

    /**暂停下载*/
    event_bookselves_pauseDownload(9),

    /**继续下载*/
    event_bookselves_goOnDownload(10),

    /**批量移动至班级目录*/
    event_bookselves_move(11),

    /**批量移除*/
    event_bookselves_remove(12),

    /**移动至当前班级*/
    event_bookselves_moveToCurrent(13),

    /**按出版社、内容分类筛选书籍*/
    event_bookselves_filter(14),

    /**全局搜索*/
    event_bookselves_searchBook(15),

    /**进入个人中心*/
    event_personCenter_enter(16),

    /**更换头像*/
    event_personCenter_changeHeaderImage(17),

    /**修改密码*/
    event_personCenter_changePassword(18),

    /**修改学生密码*/
    event_personCenter_changeStudent_Password(19),

    /**检查更新*/
    event_personCenter_checkVersion(20),

    /**切换模式*/
    event_personCenter_modelChoose(21),

    /**退出登录*/
    event_personCenter_logout(22),

    /**点《用户协议》*/
    event_personCenter_openAgreement(23),

    /**进入书籍阅读*/
    event_book_enterBook(24),

    /**唤出菜单栏*/
    event_book_openMenu(25),

    /**打开目录*/
    event_book_openChapters(26),

    /**打开笔记列表*/
    event_book_openNoteList(27),

    /**打开资源列表*/
    event_book_openResourceList(28),

    /**切换双页显示*/
    event_book_changeDoublePage(29),

    /**隐藏笔记*/
    event_book_hideNote(30),

    /**页面变化*/
    event_book_pageChange(31),

    /**搜索资源*/
    event_book_searchResource(32),

    /**打开资源*/
    event_book_openResource(33),

    /**切换资源分类*/
    event_book_changeResourceFilter(34),

    /**切换笔记模式*/
    event_note_changeNoteModel(35),

    /**进入管理*/
    event_note_openManagement(36),

    /**新建笔记*/
    event_note_create(37),

    /**修改笔记*/
    event_note_revise(38),

    /**删除笔记*/
    event_note_remove(39),

    /**搜索笔记*/
    event_note_search(40),

    /**上传至云端*/
    event_note_upload(41),

    /**打开标签*/
    event_note_spreadTag(42),

    /**标签管理*/
    event_note_tagManagement(43),

    /**添加标签*/
    event_note_addTag(44),

    /**移除标签*/
    event_note_removeTag(45),

    /**修改标签*/
    event_note_reviseTag(46),

    /**打开笔记筛选框*/
    event_note_openNoteFilter(47),

    /**执行笔记筛选搜索*/
    event_note_noteFilterSearch(48),

    /**重置筛选笔记*/
    event_note_NoteFilterResetting(49),

    /**查看笔记*/
    event_note_lookNote(50),

    /**播放语音*/
    event_note_playAudios(51),

    /**播放视频*/
    event_note_playVideo(52),

    /**展示图片*/
    event_note_lookPicture(53),

    /**查看文档*/
    event_note_lookDocument(54),

    /**从云下载笔记*/
    event_note_downloadCloudNote(55),

    /**分享笔记*/
    event_note_shareNote(56),

    /**撤回分享*/
    event_note_revokeShare(57),

    /**下载分享的笔记*/
    event_note_downloadShareNote(58),

    /**创建分享笔记文件*/
    event_note_createShareFile(59),

    /**修改分享笔记文件名称*/
    event_note_reviseShareFile(60),

    /**移动至分享文件夹*/
    event_note_moveToShareFile(61),

    /**打开共享笔记文件夹*/
    event_note_openFile(62),

    /**查看学生提交*/
    event_note_lookStudentSubmit(63),

    /**查看学生分享笔记*/
    event_note_lookStudentShareNotes(64),

    /**查看分享笔记的阅读界面*/
    event_note_shareNoteView(65),

    /**分享笔记的班级、学生筛选*/
    event_note_shareNoteFilter(66),

    /**批量移动至常用*/
    event_bookselves_moveToCommon(67),

    /**批量移动至收藏*/
    event_bookselves_moveBack(68),

    /**在阅读中开始播放资源*/
    event_book_playResource(70),

    /**浏览器打开*/
    event_browser_Open(71),

    /**浏览器跳转相关*/
    event_browser_jump(72),

    /**打开大图*/
    event_personCenter_openHeaderImage(73),

    /**导出笔记*/
    event_note_exportNote(74),

    /**预览分享的笔记*/
    event_note_shareNotePreview(76),

    /**导入其他书的笔记*/
    event_note_importOtherBookNote(77),

    /**批量删除云端笔记*/
    event_note_removeCloudNote(79),

    /**上传笔记中断*/
    event_note_uplodNoteBreak(80),

    /**下载笔记中断*/
    event_note_downloadNoteBreak(81),

    /**浏览器前进*/
    event_browser_forward(82),

    /**浏览器后退*/
    event_browser_back(83),

    /**浏览器刷新*/
    event_browser_refresh(84),

    /**浏览器回到首页*/
    event_browser_home(85),

    /**复制网址*/
    event_browser_copyResourceURL(86),

    /**水墨书架扫一扫*/
    event_bookSelves_scan(87),

    /**开始播放资源*/
    event_resource_playResource(88),

    /**播放列表切换资源*/
    event_resource_playerListChange(89),

    /**关闭播放列表*/
    event_resource_playerListClose(90),

    /**归档笔记*/
    event_note_filingNote(91),

    /**新建归档文件夹*/
    event_note_CreateNewFilingNoteFile(92),

    /**归档文件重命名*/
    event_note_renameNewFilingNoteFile(93),

    /**删除归档文件夹*/
    event_note_deleteNewFilingNoteFile(94),

    /**取消归档*/
    event_note_cancelFilingNote(95),

    /**归档笔记上传到云端*/
    event_note_filingNoteUpdata(96),

    /**归档笔记下载到手机*/
    event_note_filingNoteDownload(97),

    /**下载归档笔记到手机*/
    event_note_shareLocalFilingNote(98),

    /**下载云端归档笔记到手机*/
    event_note_shareCloudFilingNote(99);

    /**
     * Nothing here checks that codes are unique, so a new constant needs an unused number, either
     * one of the gaps or 100 and above.
     */
    private int code;

    LogEventCode(int code) {
        this.code = code;
    }

    /**
     * Returns the number from the declaration, never ordinal(). For example, EVENT_APP_OPEN gives
     * 1 and event_book_playResource gives 70.
     */
    public int getCode() {
        return code;
    }
}
