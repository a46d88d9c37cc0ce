/*
 * Contract for running a query and presenting its JsonResp result.
 */
package com.meldafen.hychatapp.db;

import com.meldafen.hychatapp.model.JsonResp;

public interface Qry {
	 void doQuery();
	 void showResult(JsonResp qr);
	 boolean showSuggestMsg();//qr不为null的情况下，处理为true 不处理为false
}
