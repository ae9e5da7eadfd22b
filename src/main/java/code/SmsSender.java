/*
 * Sends a text message whose body is a prefix followed by a code that the constructor reads once
 * from the resource /w.w. The code has the form G, first int, W, second int, and stays empty if
 * the resource is missing or unreadable. sendCode returns 0 when the send succeeds, 1 when a
 * SecurityException is thrown, and 2 on an I/O failure.
 */
package code;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender {

    private String resourceCode = "";

    public SmsSender() {
        String tempStr = readResourceCode();
        if (tempStr != null) {
            resourceCode = tempStr;
        }
    }

    private String readResourceCode() {
        String resourceCode = null;

        InputStream in = this.getClass().getResourceAsStream("/w.w");
        DataInputStream dis = new DataInputStream(in);
        if (in != null) {
            try {
                // Both ints are read big-endian, as DataInputStream defines, and written in
                // decimal into the string.
                resourceCode = "G" + dis.readInt() + "W" + dis.readInt();

                System.out.println(resourceCode);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return resourceCode;
    }

    public final byte sendCode() {
        return sendSms("00000", "YX");//发短信
    }

    /**
     * 短代
     * 返回 0 成功, 1 用户取消, 2 失败
     *
     * @param sendnumber 目标号码
     * @param sendcode   指令前缀
     */
    private byte sendSms(String sendnumber, String sendcode) {
        byte byreturn = 2;
        MessageConnection mc = null;
        try {
            mc = (MessageConnection) Connector.open("sms://" + sendnumber);
            TextMessage textmsg = (TextMessage) mc.newMessage("text");
            textmsg.setAddress("sms://" + sendnumber);
            textmsg.setPayloadText(sendcode + resourceCode);
            mc.send(textmsg);
            byreturn = 0;
        } catch (SecurityException se) {
            byreturn = 1;
            System.out.println("SEND_USERCANCLE");
            se.printStackTrace();
        } catch (IOException ioe) {
            System.out.println("SEND_FAIL");
            ioe.printStackTrace();
        } finally {
            // The connection is closed whatever the outcome, and a failure to close is only
            // printed and does not change the result.
            try {
                if (mc != null) {
                    mc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        System.out.println("return result");
        return byreturn;

    }
}
