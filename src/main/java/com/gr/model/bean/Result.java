/*
 * Wraps a response's message, score and status code, and answers questions about the status by
 * exact string comparison.
 */
package com.gr.model.bean;

/**
 * 通用的响应码,和解析
 */

public class Result {
    private String info;    //提醒消息
    private String score;  //积分
    private String status; //状态码  200 请求成功    500 请求失败   201 未登录  202没有数据  203  未绑定第三方   204 未绑定手机号
    public Result(String info, String score, String status) {
        this.info = info;
        this.score = score;
        this.status = status;
    }
    /**
     * Each status check calls equals on status, so status must be non-null; the no-argument
     * constructor leaves it null until setStatus runs. A code outside the listed six, or one with
     * spaces such as " 200", makes every check return false.
     */
    public boolean isSuccess(){  //如果请求成功
        return status.equals("200");
    }
    /**
     * Returns true for "201", the same code the field comment lists for not logged in.
     */
    public boolean isLogin(){    //如果没有登录
        return status.equals("201");
    }
    public boolean isError(){    // 如果请求失败
        return status.equals("500");
    }
    public boolean isNoData(){   //没有数据
        return status.equals("202");
    }
    public boolean isNoBindthird(){  //没有绑定第三方
        return status.equals("203");
    }
    public boolean isNoBindMobile(){ //没有绑定手机号
        return status.equals("204");
    }

    public Result() {
        System.out.println();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
    @Override
    public String toString() {
        return "Result{" +
                "info='" + info + '\'' +
                ", status='" + status + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
