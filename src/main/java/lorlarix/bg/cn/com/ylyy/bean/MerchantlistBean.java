/*
 * Pairs an integer code with a list of suppliers, each giving a name, an address and a phone text;
 * no value is checked or formatted.
 */
package lorlarix.bg.cn.com.ylyy.bean;

import java.util.List;

public class MerchantlistBean {

    /**
     * Reads 0 until set, the same as an explicit zero code.
     */
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String supplier_name;
        private String address;
        /**
         * Kept as a string, so leading zeros or separators survive exactly as stored.
         */
        private String tel;

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
