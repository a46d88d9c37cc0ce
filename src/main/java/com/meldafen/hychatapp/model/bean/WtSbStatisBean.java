/*
 * Maps one JSON object to Java through Gson, using public fields with no accessors or logic. Plain
 * fields bind to keys that match their exact Java names. Each double field annotated with
 * SerializedName also accepts a camel-case alternate key when reading.
 */
package com.meldafen.hychatapp.model.bean;

import com.google.gson.annotations.SerializedName;

public class WtSbStatisBean {

	/**
	 * Gson fills fields directly through the implicit no-argument constructor, so a key missing
	 * from the JSON leaves an int field at 0, a double at 0.0 and a String at null.
	 */
	public String id;
	public String bno;
	public String mobile;
	public int total;
	public int process;
	public int done;
	public int undone;
	public int todaya;
	public int todayb;
	public int todayc;
	public int todayd;
	public int todaye;
	public int todayf;
	public int todayg;
	public int todayh;
	public int todaydone;

	/**
	 * Gson reads this field from either todaycalltimes or todayCallTimes but always writes it
	 * under todaycalltimes. Every annotated field below works the same way with its own pair of
	 * keys.
	 */
	@SerializedName(value = "todaycalltimes", alternate = {"todayCallTimes"})
	public double todaycalltimes;
	@SerializedName(value = "todaycallnum", alternate = {"todayCallNum"})
	public double todaycallnum;

	@SerializedName(value = "todaytimes", alternate = {"todayTimes"})
	public double todaytimes;
	@SerializedName(value = "todaypicknum", alternate = {"todayPickNum"})
	public double todaypicknum;

	/**
	 * The total counters are plain ints bound by their exact names; there is no alternate spelling
	 * for them, so a key spelled totalA would not fill totala.
	 */
	public int totala;
	public int totalb;
	public int totalc;
	public int totald;
	public int totale;
	public int totalf;
	public int totalg;
	public int totalh;

	@SerializedName(value = "totalcalltimes", alternate = {"totalCallTimes"})
	public double totalcalltimes;
	@SerializedName(value = "totalcallnum", alternate = {"totalCallNum"})
	public double totalcallnum;

	@SerializedName(value = "totaltimes", alternate = {"totalTimes"})
	public double totaltimes;
	@SerializedName(value = "totalpicknum", alternate = {"totalPickNum"})
	public double totalpicknum;

	/**
	 * owner, updtime, groupbno and addtime are plain Strings, so time values stay as text and are
	 * never parsed.
	 */
	public String owner;
	public String updtime;
	public String groupbno;
	public String addtime;
}
