/*
 * Serializable model of a nested response: an outer status code, message and timestamp wrap a
 * result, the result holds one hand record, and that record holds a request time and six double
 * class fields. Each level has a toString that embeds the next, so printing the outer object
 * prints the whole tree, with null shown for any missing level.
 */
package cn.torvavel.ar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HandResponse implements Serializable {

    /**
     * Null when the result is absent; toString then prints result=null.
     */
    private ResultBean result;
    private int statusCode;
    private String msg;
    private long timestamp;

    /**
     * Static nested classes, so each level can be created on its own without an outer instance.
     */
    public static class ResultBean implements Serializable {

        private HandBean hand;

        public HandBean getHand() {
            return hand;
        }

        public void setHand(HandBean hand) {
            this.hand = hand;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "hand=" + hand +
                    '}';
        }

        public static class HandBean implements Serializable {

            /**
             * Request time is kept as the raw string, not parsed.
             */
            private String requestTime;
            /**
             * The key is class, a Java keyword, so Gson maps it onto the field classX.
             */
            @SerializedName("class")
            private ClassBean classX;

            public String getRequestTime() {
                return requestTime;
            }

            public void setRequestTime(String requestTime) {
                this.requestTime = requestTime;
            }

            public ClassBean getClassX() {
                return classX;
            }

            public void setClassX(ClassBean classX) {
                this.classX = classX;
            }

            @Override
            public String toString() {
                // requestTime is quoted, so an unset value prints as requestTime='null'.
                return "HandBean{" +
                        "requestTime='" + requestTime + '\'' +
                        ", classX=" + classX +
                        '}';
            }

            public static class ClassBean implements Serializable {

                /**
                 * Doubles default to 0.0, so a class missing from the data reads the same as a
                 * zero value.
                 */
                private double gun;
                private double nohand;
                private double six;
                private double victory;
                private double others;
                private double onehandheart;

                public double getGun() {
                    return gun;
                }

                public void setGun(double gun) {
                    this.gun = gun;
                }

                public double getNohand() {
                    return nohand;
                }

                public void setNohand(double nohand) {
                    this.nohand = nohand;
                }

                public double getSix() {
                    return six;
                }

                public void setSix(double six) {
                    this.six = six;
                }

                public double getVictory() {
                    return victory;
                }

                public void setVictory(double victory) {
                    this.victory = victory;
                }

                public double getOthers() {
                    return others;
                }

                public void setOthers(double others) {
                    this.others = others;
                }

                public double getOnehandheart() {
                    return onehandheart;
                }

                public void setOnehandheart(double onehandheart) {
                    this.onehandheart = onehandheart;
                }

                @Override
                public String toString() {
                    // A fresh object prints as ClassBean{gun=0.0, nohand=0.0, six=0.0,
                    // victory=0.0, others=0.0, onehandheart=0.0}.
                    return "ClassBean{" +
                            "gun=" + gun +
                            ", nohand=" + nohand +
                            ", six=" + six +
                            ", victory=" + victory +
                            ", others=" + others +
                            ", onehandheart=" + onehandheart +
                            '}';
                }
            }
        }
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // msg is quoted the same way, e.g. msg='null' when unset, while the numbers print bare.
        return "HandResponse{" +
                "result=" + result +
                ", statusCode=" + statusCode +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
