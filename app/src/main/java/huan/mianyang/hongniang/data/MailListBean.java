/*
 * Holds the answer of getMailList: the status from BaseResultBean, then in data one page of
 * conversations with its page count. fastjson fills it through the setters, so a key missing from
 * the reply leaves an object field null and an int field 0.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 信件列表, one entry per member the logged-in user corresponds with.
 */
public class MailListBean extends BaseResultBean {

    private MailData data;

    public MailData getData() {
        return data;
    }

    public void setData(MailData data) {
        this.data = data;
    }

    public class MailData {
        /**
         * Pages available for the type and pageSize that getMailList sent; 0 when the key is
         * absent.
         */
        private int totalPage;
        /**
         * Null, not empty, when the reply has no list, so check it before iterating.
         */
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
         * unReadCount is lowered on the client as mails get read; canRead tells whether the mails
         * may be opened.
         */
        public class Mail {
            /**
             * The other member in the conversation; reads 0 if the reply left the key out.
             */
            private int memberId;
            private String nickName;
            private String photo;
            /**
             * A plain mutable int, so lowering it changes only this client copy and nothing on the
             * server.
             */
            private int unReadCount;
            private boolean canRead;

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getUnReadCount() {
                return unReadCount;
            }

            public void setUnReadCount(int unReadCount) {
                this.unReadCount = unReadCount;
            }

            public boolean isCanRead() {
                return canRead;
            }

            public void setCanRead(boolean canRead) {
                this.canRead = canRead;
            }
        }
    }
}
