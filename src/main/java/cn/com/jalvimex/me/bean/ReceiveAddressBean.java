/*
 * Holds one delivery record made of an address, phone number and user name, reached through
 * getDelivery.
 */
package cn.com.jalvimex.me.bean;

public class ReceiveAddressBean {

    /**
     * Null until setDelivery is called or a source fills it.
     */
    private DataBean delivery;

    public DataBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DataBean delivery) {
        this.delivery = delivery;
    }

    /**
     * A non-static inner class: each DataBean keeps a reference to an enclosing ReceiveAddressBean
     * and is built from one, as in outer.new DataBean(), unlike the static nested beans elsewhere
     * in this package.
     */
    public class DataBean {

        private String delivery_address;
        private String delivery_phone_number;
        private String delivery_user_name;

        public String getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }

        public String getDelivery_phone_number() {
            return delivery_phone_number;
        }

        public void setDelivery_phone_number(String delivery_phone_number) {
            this.delivery_phone_number = delivery_phone_number;
        }

        public String getDelivery_user_name() {
            return delivery_user_name;
        }

        public void setDelivery_user_name(String delivery_user_name) {
            this.delivery_user_name = delivery_user_name;
        }
    }


}
