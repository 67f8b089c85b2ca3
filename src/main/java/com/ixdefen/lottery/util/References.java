package com.ixdefen.lottery.util;

public class References {
	public static final String MODID = "lottery";
	public static final String NAME = "Exampleuser Server Lottery Mod";
	public static final String VERSION = "1.1";
	
	public static final String CONNECTION = "PROD";
		
	/**
	 * Only the exact string "DEV" selects port 25580; any other CONNECTION value, "PROD" included,
	 * yields the 25575 URL.
	 */
	public static String getLocalIP() {
		// If in development mode, connect to the development port, else connect to the production port
		return (CONNECTION.equals("DEV")) ? "http://localhost:25580" : "http://localhost:25575";		
	}
	
	/**
	 * Not used by getLocalIP, which always targets localhost on 25580 or 25575.
	 */
	public static final int MULTI_PROCESSING_PORT = 25563;
}
