package com.meldafen.hychatapp.model.dto;

/**
 * Content of ApiService.getExposureTotalInfo; nothing reads its fields.
 */
public class ExposureTotalBean {
}
