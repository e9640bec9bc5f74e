/*
 * Dialog for managing the current book's note labels, shown as a RecyclerView whose rows come from
 * the local label table. The add button appends a blank editable row. The adapter's confirm
 * callback creates the label on the server when the row has no local id, or renames it after a
 * confirmation dialog otherwise, and mirrors the result into the local tables and the log.
 * Deleting asks for confirmation, deletes on the server, then removes the row, the label's record
 * and its references from notes. The list's height is recomputed from the live row count after
 * every layout, because this dialog registers itself as the global layout listener.
 */
package com.ixneren.genius.shh.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.adapter.LabelManagerDialogAdapter;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.manager.LabelLayoutManager;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DimenUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签添加dailog
 */
public class LabelManagerDialog extends BaseCommonDialog implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tag used for the debug logs of the server callbacks.
     */
    public static final String TAG = "LabelManagerDialog";

    private View rl_label_recycle_container;
    private RecyclerView recyclerView;
    private LabelManagerDialogAdapter labelAdapter;
    private LabelLayoutManager labelLayoutManager;
    private OnDialogClickListener mOnDialogClickListener;

    /**
     * The listener is told about cancel, both from the close button and from the base class's
     * cancel path.
     */
    public LabelManagerDialog(@NonNull Context context, OnDialogClickListener onDialogClickListener) {
        super(false, context);
        this.mOnDialogClickListener = onDialogClickListener;
    }

    /**
     * Hides the base dialog's postil view and its save and cancel buttons. Saving and deleting
     * happen per row through the adapter callbacks, and closing uses tv_close.
     */
    @Override
    protected void initViewComplete() {
        dismissPostilView();
        mTevSave.setVisibility(View.GONE);
        mTevCancel.setVisibility(View.GONE);
    }

      @Override
      protected View getCustomView()
      {
          final View rootView = getLayoutInflater().inflate(R.layout.label_manager_dialog, null);
          Window window = getWindow();
          if (window != null)
          {
              // A transparent window background lets the layout's own drawable set the visible
              // shape.
              window.setBackgroundDrawableResource(android.R.color.transparent);
              // The keyboard starts hidden, and the window pans instead of resizing when a label
              // row is being typed into.
              window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                      | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
          }
          rl_label_recycle_container = rootView.findViewById(R.id.rl_label_recycle_container);
          recyclerView = rootView.findViewById(R.id.recycler_label);
          View llAddLabel = rootView.findViewById(R.id.label_manager_rl_dialog_label_root_view);
          TextView tvAddLabel = rootView.findViewById(R.id.label_manager_label_manager_tv_add);
          ImageView ivAddLabel = rootView.findViewById(R.id.label_manager_iv_dialog_label_bottom_right);
          ImageView ivAddLabel1 = rootView.findViewById(R.id.label_manager_iv_dialog_label_bottom_left);

          // Must run after recyclerView is looked up, since initData sets its layout manager,
          // adapter and height.
          initData();
          // The isShh flag chooses which add icon is shown, the add text and its color. Only the
          // Shh branch swaps the add row's background.
          if (BaseApplication.getInstance().isShh) {
              ivAddLabel1.setVisibility(View.GONE);
              ivAddLabel.setVisibility(View.VISIBLE);
              tvAddLabel.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_new_label_add_tip));
              tvAddLabel.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.shh_dialog_label_add_bg_circle_color));
              llAddLabel.setBackgroundResource(R.drawable.shh_dialog_add_label_tv_bg);
          } else {
              ivAddLabel1.setVisibility(View.VISIBLE);
              ivAddLabel.setVisibility(View.GONE);
              tvAddLabel.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_custom_label_add_tip));
              tvAddLabel.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.ca_blue));
          }
          final TextView tvClose = rootView.findViewById(R.id.tv_close);
          // Appends one blank editable row to the adapter's own list, unless one of the guards
          // below stops it.
          llAddLabel.setOnClickListener(view -> {
              List labelItemInfoList = labelAdapter.getLabelItemInfoList();

              // Caps the list at 20 rows. With 20 labels present, a tap only shows the limit
              // toast.
              if (labelItemInfoList!=null && labelItemInfoList.size()>=20)
              {
                  ToastUtil.showToast(com.ixneren.genius.shh.book.detail.R.string.label_num_limit);
                  return;
              }

             //如果最后一项标签的名称为””，则不执行下面代码；
              int labelSize = 0;
              // If the last row still has empty content (an unconfirmed new row), a second blank
              // row is not appended.
              if (labelItemInfoList != null && !labelItemInfoList.isEmpty()) {
                  labelSize = labelItemInfoList.size();
                  BaseLabelInfo noteItemInfo = (BaseLabelInfo) labelItemInfoList.get(labelSize - 1);
                  if (TextUtils.isEmpty(noteItemInfo.getLabelContent())) {
                      return;
                  }
              }
              // Also refuses while the adapter reports a row still being edited, so only one
              // unsaved row exists at a time.
              if(labelAdapter.checkHasEdit())
                  return;

              // Has no labelId yet, so confirming this row later takes the create branch in
              // onConfirm. Type 2 matches the type stored for created labels.
              ShhLabelInfo shhNoteLabelInfo = new ShhLabelInfo();
              shhNoteLabelInfo.setType(2);
              shhNoteLabelInfo.isEditable = true;

              // Writes into the list the adapter reads, so notifyDataSetChanged shows the row.
              // When the list is null, nothing is added.
              if (labelItemInfoList!=null)
                  labelItemInfoList.add(labelItemInfoList.size(), shhNoteLabelInfo);

              labelAdapter.notifyDataSetChanged();
              // Scrolls to the last row, which is the new one; with no rows it targets position 0.
              recyclerView.smoothScrollToPosition(labelAdapter.getItemCount() == 0 ? 0 : labelAdapter.getItemCount() - 1);

          });
          // Closes the keyboard before dismissing, so it does not stay open over the activity, and
          // notifies the listener first.
          tvClose.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  //隐藏软键盘
                  KeyBoardUtils.closeKeyboard(rootView, ShhBaseApplication.getInstance());
                  if (mOnDialogClickListener != null) {
                      mOnDialogClickListener.onCancelClick();
                  }
                  dismiss();
              }
          });
          return rootView;
      }

    private void initData(){

        // Detaching all entities from the DAO's identity scope makes the query below build label
        // objects from the database rather than reuse cached instances edited in an earlier
        // dialog.
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().detachAll();

        // Loads every label stored for the current book by its uuid; the adapter works directly on
        // this list.
        List<ShhLabelInfo> shhNoteLabelInfos
                = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid()
        );
        labelAdapter = new LabelManagerDialogAdapter(shhNoteLabelInfos, new LabelManagerDialogAdapter.ChangeLabelListener() {
            @Override public
            void onConfirm
              (
                final String content,
                final BaseLabelInfo labelItemInfo

              )
              {
                //隐藏软键盘
                KeyBoardUtils.closeKeyboard(recyclerView, ShhBaseApplication.getInstance());
                // Every server action checks connectivity first and shows a tip dialog instead of
                // sending a request.
                if(!NetWorkUtil.isConnect(ShhBaseApplication.getInstance()))
                  {
                      DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.no_net_warn, null);
                      return;
                  }

                    if (TextUtils.isEmpty(content))
                      {
                          ToastUtil.showToast(R.string.warn_label_empty);
                          return;
                      }
                    else
                      {

                          // Rejects the text when ShhNoteManager reports a label with the same
                          // content, or when it equals the row's current content, which would be a
                          // rename to the same name.
                          if (ShhNoteManager.isExistSameLabelContent(content)
                                  || TextUtils.equals(content, labelItemInfo.getLabelContent()))
                            {

                                ToastUtil.showToast(com.ixneren.genius.shh.book.detail.R.string.warn_labels_repeat);//标签去除重复验证
                                return;
                            }
                          // A null local labelId means this row was never saved locally, so the
                          // label is created on the server. Otherwise it is an existing label and
                          // gets renamed.
                          if (labelItemInfo.getLabelId()==null)
                              ShhHttpManager.createGeniusNoteLabel(content, ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                                      ShhUserManager.INSTANCE.getUserId(), new IResponseCallBack() {
                              @Override
                              public void resultDataSuccess
                                      (
                                              int i,
                                              String response
                                      )
                                {
                                          int responseCode = ResponseCodeUtils.getResponseCode(response);
                                          // A response code of 1 means success; anything else only
                                          // shows the failure toast.
                                          if (responseCode == 1)
                                            {
                                              ToastUtil.showToast(R.string.add_label_cloud_success);
                                                try
                                                  {
                                                    // Reads the server id from data.id. Any parse or
                                                    // database error in this block is caught and printed
                                                    // after the success toast has already shown.
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    JSONObject data = jsonObject.optJSONObject("data");
                                                    Long id = data.optLong(
                                                            "id");

                                                    // Updates the row in place and leaves edit mode
                                                    // before the adapter is told about the addition.
                                                    labelItemInfo.setLabelContent(content);
                                                    labelItemInfo.setLabelServerId(id);
                                                    labelItemInfo.setEditable(false);
                                                    labelAdapter.onLabelAdded();
                                                    // Stores a separate local label record for the
                                                    // current book with the server id, content and type
                                                    // 2.
                                                    ShhLabelInfo labelInfo=new ShhLabelInfo();
                                                    labelInfo.setBookId(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
                                                    labelInfo.setLabelServerId(id);
                                                    labelInfo.setType(2);
                                                    labelInfo.setLabelContent(content);
                                                    long labelId = ShhNoteManager.insertLabelInfo(labelInfo);

                                                    // Saving the inserted row id as labelId makes the
                                                    // next confirm on this row take the rename branch.
                                                    labelItemInfo.setLabelId(labelId);
                                                    ShhLogManager.INSTANCE.saveAddLabelLog(content,
                                                            2);
                                                  }
                                                catch (
                                                        Exception e
                                                )
                                                  {
                                                    e.printStackTrace();
                                                  }
                                            }
                                          else
                                            {
                                                ToastUtil.showToast(R.string.add_label_cloud_fail);
                                            }
                                }

                              @Override
                              public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus status,
                                                            String s) {
                                    // Network or protocol failures are logged and shown through
                                    // ShhDialogPlusUtils with the add-failure text.
                                    Log.d(TAG, "resultDataMistake " + s);
                                  ShhDialogPlusUtils.getInstance()
                                        .isFaildByNetDisconnent(getOwnerActivity(), ShhBaseApplication.getInstance().getResources().getString(R.string.add_label_cloud_fail));
                                }
                          });
                          else
                          {
                              // A rename first asks the user to confirm. Connectivity is checked
                              // again inside because time may pass before the user taps.
                              DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), com.ixneren.genius.shh.book.detail.R.string.warn_modify_label, new OnDialogClickListener() {
                                  @Override
                                  public void onConfirmClick() {
                                      if(!NetWorkUtil.isConnect(ShhBaseApplication.getInstance()))
                                      {
                                          DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.no_net_warn, null);
                                          return;
                                      }
                                      // The server id is sent as a string, together with the
                                      // current book uuid and the user id.
                                      ShhHttpManager.updateGeniusNoteLabel(content,
                                              String.valueOf(labelItemInfo.getLabelServerId()), new IResponseCallBack() {
                                              @Override
                                              public void resultDataSuccess(int i, String response) {
                                                  Log.d(TAG, "resultDataSuccess " + response);
                                                  int responseCode = ResponseCodeUtils.getResponseCode(response);
                                                  if (responseCode == 1) {
                                                      ToastUtil.showToast(R.string.update_label_cloud_success);
                                                      try
                                                      {
                                                          JSONObject jsonObject = new JSONObject(response);
                                                          JSONObject data = jsonObject.optJSONObject("data");

                                                          // The id in the response is used to find every note
                                                          // of the current book that carries this label.
                                                          Long id = data.optLong("id");
                                                          List<ShhNoteInfo> shhNoteInfos = ShhNoteManager.queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                                                                  String.valueOf(id));
                                                          if (shhNoteInfos != null  && shhNoteInfos.size() != 0) {
                                                              for (int j = 0; j < shhNoteInfos.size(); j++) {
                                                                  ShhNoteInfo shhNoteInfo = shhNoteInfos.get(j);
                                                                  if (shhNoteInfo != null) {
                                                                      // labelIds and labelNames are parallel lists. For
                                                                      // example, with labelIds "5","9" and an id of 9, the
                                                                      // index is 1, so labelNames[1] becomes the new
                                                                      // content.
                                                                      List<String> labelIds = shhNoteInfo.getLabelIds();
                                                                      int index = labelIds.indexOf(String.valueOf(id));
                                                                      if (index >= 0) {
                                                                          List<String> labelNames = shhNoteInfo.getLabelNames();
                                                                          labelNames.set(index, content);
                                                                      }
                                                                  }
                                                              }

                                                          }
                                                          // Writes the renamed notes back; this list may be
                                                          // empty when no note uses the label.
                                                          ShhNoteManager.updateShhNoteInfo(shhNoteInfos);
                                                          labelItemInfo.setLabelContent(content);
                                                          labelItemInfo.setLabelServerId(id);
                                                          labelItemInfo.setEditable(false);
                                                          // The row is updated in memory and redrawn, then the
                                                          // local label record, found by its local labelId,
                                                          // receives the same content and server id.
                                                          labelAdapter.notifyDataSetChanged();

                                                          ShhLabelInfo shhNoteLabelInfo = ShhNoteManager.queryGeniusLabelInfoBylabelId(labelItemInfo.getLabelId());
                                                          if (shhNoteLabelInfo != null) {
                                                              shhNoteLabelInfo.setLabelContent(content);
                                                              shhNoteLabelInfo.setLabelServerId(id);
                                                              ShhNoteManager.updateGeniusLabelInfo(shhNoteLabelInfo);
                                                              // The update log is written only for ShhLabelInfo
                                                              // rows, and only when the local record exists.
                                                              if (labelItemInfo instanceof ShhLabelInfo) {
                                                                  ShhLogManager.INSTANCE.saveUpdateLabelLog((ShhLabelInfo) labelItemInfo);
                                                              }
                                                          }

                                                      }catch (Exception e){
                                                          e.printStackTrace();
                                                      }
                                                  }else{
                                                      ToastUtil.showToast(R.string.update_label_cloud_fail);
                                                  }
                                              }

                                              @Override
                                              public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus status, String s) {

                                                  ShhDialogPlusUtils.getInstance()
                                                          .isFaildByNetDisconnent(getOwnerActivity(), ShhBaseApplication.getInstance().getResources().getString(R.string.update_label_cloud_fail));
                                              }
                                          }, ShhBookUtil.INSTANCE.getCurrentBookUUid(), ShhUserManager.INSTANCE.getUserId());
                                      }

                                  // Cancelling the rename does nothing, so the row stays in its
                                  // current state.
                                  @Override
                                  public void onCancelClick() {

                                      }
                              });

                          }
                      }
                }


            // Deletion also goes through a confirmation dialog, and then a connectivity check,
            // before the server call.
            @Override public void onLabelDelete(final BaseLabelInfo labelItemInfo)
              {
                DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_lable, new OnDialogClickListener() {
                      @Override
                      public void onConfirmClick() {
                          //隐藏软键盘
                          KeyBoardUtils.closeKeyboard(recyclerView, ShhBaseApplication.getInstance());
                          if(!NetWorkUtil.isConnect(ShhBaseApplication.getInstance()))
                              {
                                  DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.no_net_warn, null);
                                  return;
                              }
                          ShhHttpManager.deleteGeniusNoteLabel(labelItemInfo.getLabelServerId(), new IResponseCallBack() {
                                  @Override
                                  public void resultDataSuccess(int i, String response) {
                                      int responseCode = ResponseCodeUtils.getResponseCode(response);
                                      if (responseCode == 1) {
                                          ToastUtil.showToast(R.string.delete_label_cloud_success);

                                          // The server returns the deleted label's id in data. If
                                          // it cannot be read, the value stays 0L and the local
                                          // cleanup below uses 0.
                                          Long labelServerId=0L;
                                          try {
                                              JSONObject jsonObject = new JSONObject(response);
                                              labelServerId = jsonObject.getLong("data");
                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                          }

                                          // After the server succeeds: the row leaves the adapter,
                                          // notes drop references to the label id, and local label
                                          // records with that server id are deleted.
                                          labelAdapter.delete(labelItemInfo);
                                          ShhNoteManager.deleteNoteInfoLabelInfosByLabelId(String.valueOf(labelServerId));

                                          ShhNoteManager.deleteGeniusLabelInfosByLabelServerId(labelServerId);

                                          // The delete log accepts only ShhLabelInfo, so other
                                          // BaseLabelInfo rows are not logged.
                                          if(labelItemInfo instanceof ShhLabelInfo){
                                              ShhLogManager.INSTANCE.saveDeleteLabelLog((ShhLabelInfo)labelItemInfo);
                                          }
                                      } else {
                                          ToastUtil.showToast(R.string.delete_label_cloud_fail);
                                      }
                                  }

                                  @Override
                                  public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus status, String s) {
                                      ShhDialogPlusUtils.getInstance()
                                              .isFaildByNetDisconnent(getOwnerActivity(), ShhBaseApplication.getInstance().getResources().getString(R.string.delete_label_cloud_fail));

                                  }
                              });
                      }

                      @Override
                      public void onCancelClick() {

                      }
                  });

            }
        });
        // LabelLayoutManager places the label rows; the decoration draws separators in
        // inside_color.
        labelLayoutManager = new LabelLayoutManager(getOwnerActivity());
        recyclerView.setLayoutManager(labelLayoutManager);

        recyclerView.addItemDecoration(new DefaultItemDecoration(ConstantUtil.getColor(R.color.inside_color)));

        recyclerView.setAdapter(labelAdapter);
        // Sizes the list before the first layout. The listener added next keeps the size matched
        // to the row count after rows are added or deleted.
        initRecyclerHeight(shhNoteLabelInfos);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Each row gets 40dp. Above the max-line integer resource, the height is capped at 20dp plus
     * 40dp per line, and an empty list still gets one 40dp row. For example, 3 labels give 120dp;
     * with a limit of 5, 8 labels give 20 + 200 = 220dp. A null list leaves the height unchanged.
     */
    private void initRecyclerHeight(List<? extends BaseLabelInfo> shhNoteLabelInfos) {
        if (shhNoteLabelInfos == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        int oldHeight = layoutParams.height;
        int defaultMaxLine = getContext().getResources().getInteger(R.integer.label_manage_dialog_list_count);
        if (shhNoteLabelInfos.size() > defaultMaxLine) {
            layoutParams.height = DimenUtil.dp2px(getContext(), 20 + (40 * defaultMaxLine));
        } else if (shhNoteLabelInfos.size() > 0) {
            layoutParams.height = DimenUtil.dp2px(getContext(), 40 * shhNoteLabelInfos.size());
        } else {
            layoutParams.height = DimenUtil.dp2px(getContext(), 40.0F);
        }
        // Only a changed height lays out again (onGlobalLayout calls this after every layout).
        if (layoutParams.height != oldHeight) recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Runs the base cancel handling, then tells the caller's listener.
     */
    @Override
    protected void onCancelClick() {
        super.onCancelClick();
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onCancelClick();
        }
    }

    /**
     * These base-class hooks are left empty because adding, saving and deleting go through the
     * adapter callbacks set up in initData.
     */
    @Override
    protected void setAddLabelViewShow() {

    }

    @Override
    protected void onDeleteClick() {

    }

    @Override
    public void addLabelSuccess(BaseLabelInfo shhNoteLabelInfo) {

    }

    @Override
    protected void onSaveClick() {

    }

    /**
     * Called after every layout pass of the recycler's view tree. It measures the adapter's live
     * list, so rows added or deleted since opening change the height.
     */
    @Override
    public void onGlobalLayout()
    {
        initRecyclerHeight(labelAdapter.getLabelItemInfoList());
    }
}
