/*
 * Models a weather payload as a tree of plain beans. The outer object holds one WeatherBean, which
 * holds a city, one RealtimeBean and a list of FutureBean entries. Each FutureBean in turn nests a
 * WidBean with day and night strings. Every leaf value is a String, so temperature or humidity
 * arrive as text and any parsing is left to callers. Nothing here validates, defaults or copies
 * values, and any field that was never set reads as null.
 */
package zjol.com.cn.news.home.bean;

import java.util.List;

public class WeatherDataBean {

    /**
     * This is null until setWeather runs, so callers must check it before reaching into city,
     * realtime or future.
     */
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }

    /**
     * It is a static nested class, so an instance needs no enclosing WeatherDataBean.
     */
    public static class WeatherBean {

        private String city;
        private RealtimeBean realtime;
        /**
         * The list is stored as given, so its order and length are whatever the source supplied,
         * and it may be null or empty.
         */
        private List<FutureBean> future;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public void setRealtime(RealtimeBean realtime) {
            this.realtime = realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }

        public void setFuture(List<FutureBean> future) {
            this.future = future;
        }

        /**
         * Current readings are all kept as Strings, so each value stays in whatever text form it
         * arrived in.
         */
        public static class RealtimeBean {

            private String aqi;
            private String direct;
            private String humidity;
            private String info;
            private String power;
            private String temperature;
            /**
             * It is kept as plain text, and nothing here maps it to any other value.
             */
            private String wid;

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public String getHumidity() {
                return humidity;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWid() {
                return wid;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }
        }

        /**
         * One forecast entry. Unlike RealtimeBean, its wid is an object rather than a string.
         */
        public static class FutureBean {

            /**
             * The date is stored as text, so no date parsing or sorting happens here.
             */
            private String date;
            private String direct;
            private String temperature;
            private String weather;
            /**
             * This stays null until set, so callers must check it before reading its day or night
             * value.
             */
            private WidBean wid;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public WidBean getWid() {
                return wid;
            }

            public void setWid(WidBean wid) {
                this.wid = wid;
            }

            /**
             * Holds the two halves of a forecast wid, a day string and a night string, each of
             * which may be null.
             */
            public static class WidBean {

                private String day;
                private String night;

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public String getNight() {
                    return night;
                }

                public void setNight(String night) {
                    this.night = night;
                }
            }
        }
    }
}
