package com.meldafen.hychatapp.model.bean;

/**
 * The version check's answer {"success":bool,"attach":{...}}.
 */
public class Vsersionbean {
    private boolean success;
    private WtSbOemVersion attach;

    public boolean isSuccess() {
        return success;
    }

    public WtSbOemVersion getAttach() {
        return attach;
    }
}
