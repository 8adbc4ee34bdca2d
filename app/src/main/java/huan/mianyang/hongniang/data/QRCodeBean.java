/*
 * Answer of getQrCode, which takes no parameters; the three strings in data are what a login by
 * code needs before VerifyLogin is polled.
 */
package huan.mianyang.hongniang.data;

/**
 * 登录二维码: the code shows url?channelId=..&token=.., and the token is then polled with
 * VerifyLogin.
 */
public class QRCodeBean extends BaseResultBean {

    private QRCode data;

    public QRCode getData() {
        return data;
    }

    public void setData(QRCode data) {
        this.data = data;
    }

    public class QRCode {
        private String url;
        private String channelId;
        /**
         * Only the token goes back to the server, as VerifyLogin's token parameter; url and
         * channelId stay on the client.
         */
        private String token;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
