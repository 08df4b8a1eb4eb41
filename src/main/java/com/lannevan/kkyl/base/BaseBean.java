package com.lannevan.kkyl.base;

/**
 * Envelope of every reply: code 200 is success, result holds the payload as JSON text (object,
 * array or plain value), total/pageTotal are set on paged lists.
 */
public class BaseBean {

    /**
     * code is an int and cannot be null. total and pageTotal are Integer, so they can stay null on
     * replies that are not paged.
     */
    private int code;         //状态码
    private String msg;       //提示信息
    /**
     * JSON text, not an object; it has to be parsed again into the target bean.
     */
    private String result;    //返回数据(json字符串)
    private Integer total;    //总条数，分页时才有
    private Integer pageTotal; //总页数

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;
    }

    @Override
    public String toString() {
        // Prints result in full, so logging this writes the whole payload.
        return "BaseBean{code=" + code + ", msg='" + msg + "', result='" + result + "', total=" + total
                + ", pageTotal=" + pageTotal + "}";
    }
}
