/*
 * Answer of readMailContext, asked with the other member's id, pageIndex and pageSize: a page
 * count and that page of mails. Each mail is plain text plus its send time, its direction and its
 * read state, all kept as the server sends them.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 信件内容: the mails exchanged with one member.
 */
public class ReadMailBean extends BaseResultBean {

    private MailData data;

    public MailData getData() {
        return data;
    }

    public void setData(MailData data) {
        this.data = data;
    }

    public class MailData {
        /**
         * 0 when the reply has no totalPage key.
         */
        private int totalPage;
        private ArrayList<Mail> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<Mail> getList() {
            return list;
        }

        public void setList(ArrayList<Mail> list) {
            this.list = list;
        }

        /**
         * sendType 0 marks a mail sent by the logged-in user, 1 one from the other member;
         * readStatus 1 marks it read.
         */
        public class Mail {
            private String mailContent;
            /**
             * Kept as the server's text, not parsed into a date.
             */
            private String sendTime;
            /**
             * An int, so a missing key reads as 0, the same value as a mail the logged-in user
             * sent.
             */
            private int sendType;
            /**
             * 0 when the key is absent, which reads the same as unread.
             */
            private int readStatus;

            public String getMailContent() {
                return mailContent;
            }

            public void setMailContent(String mailContent) {
                this.mailContent = mailContent;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public int getSendType() {
                return sendType;
            }

            public void setSendType(int sendType) {
                this.sendType = sendType;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }
        }
    }
}
