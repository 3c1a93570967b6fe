/*
 * Holds a red packet's amount and accompanying text, both as Strings; it does not extend BaseData.
 */
package cn.com.jalvimex.im.bean;

public class RedPacketBean
{
    /**
     * amount :
     * copy_writing :
     */

    private String amount;
    private String copy_writing;

    public String getAmount() {
        return amount;
    }

    public String getCopy_writing() {
        return copy_writing;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCopy_writing(String copy_writing) {
        this.copy_writing = copy_writing;
    }
}
