package com.syterel.office.word.mailMerge;

import java.util.List;

/**
 * The mail merge recipient data part (recipientData.xml), written whole as wne:recipients with
 * one wne:recipientData per recipient.
 */
public class Recipients {

	private List<RecipientData> recipients;

	public Recipients(List<RecipientData> recipients) {
		this.recipients = recipients;
	}

	@Override
	public String toString() {
		String tmp = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><wne:recipients xmlns:wne=\"http://schemas.microsoft.com/office/word/2006/wordml\">";

		for (int i = 0; i < recipients.size(); i++) {
			tmp = tmp + recipients.get(i).toString();
		}

		tmp = tmp + "</wne:recipients>";

		return tmp;
	}

}
