/*
 * Holds one task record as private string fields behind getters and setters. Every setter except
 * setTaskName trims its argument and keeps null as null, so stored values carry no edge
 * whitespace. starttime2 and endtime2 start as empty strings, while the other fields start as
 * null.
 */
package com.meldafen.hychatapp.model.bean;

public class WtSbTerminalTask {
    private String id;

    private String bno;

    private String owner;

    private String termNo;

    private String commandBno;

    private String starttime;

    private String endtime;

    private String status;

    private String remark1;

    private String remark2;

    private String addtime;

    /**
     * Initialised to an empty string, so getStarttime2 returns "" on a fresh object, but
     * setStarttime2(null) still stores null and callers cannot assume a non-null value.
     */
    private String starttime2="";

    private String endtime2 ="";

    private String callcount ;

    private String taskName ; //任务名 

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Trimming example: setId(" 42 ") stores "42", setId("   ") stores an empty string, and
        // setId(null) stores null without throwing.
        this.id = id == null ? null : id.trim();
    }

    public String getBno() {
        return bno;
    }

    public void setBno(String bno) {
        this.bno = bno == null ? null : bno.trim();
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner == null ? null : owner.trim();
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo == null ? null : termNo.trim();
    }

    public String getCommandBno() {
        return commandBno;
    }

    public void setCommandBno(String commandBno) {
        this.commandBno = commandBno == null ? null : commandBno.trim();
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime == null ? null : starttime.trim();
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime == null ? null : endtime.trim();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1 == null ? null : remark1.trim();
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2 == null ? null : remark2.trim();
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime == null ? null :addtime.trim();
    }

    public String getStarttime2() {
        return starttime2;
    }

    public void setStarttime2(String starttime2) {
        this.starttime2 = starttime2 ==null?null:starttime2.trim();
    }

    public String getEndtime2() {
        return endtime2;
    }

    public void setEndtime2(String endtime2) {
        this.endtime2 = endtime2==null?null:endtime2.trim();
    }

    public String getCallcount() {
        return callcount;
    }

    /**
     * callcount stays text after trimming, so a caller that needs the count as a number must parse
     * it and handle null or empty values itself.
     */
    public void setCallcount(String callcount) {
        this.callcount = callcount==null?null:callcount.trim();
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * The only setter here that does not trim, so setTaskName(" a ") leaves getTaskName returning
     * " a " with its spaces.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
