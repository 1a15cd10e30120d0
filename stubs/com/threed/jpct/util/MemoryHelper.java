package com.threed.jpct.util;

/** Stand-in for jPCT-AE's MemoryHelper. */
public class MemoryHelper {

	/** Asks the VM to free what is no longer used. */
	public static void compact() {
		System.gc();
	}
}
