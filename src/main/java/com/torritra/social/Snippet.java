/*
 * Holds only an empty main method; running it does nothing.
 */
package com.torritra.social;

public class Snippet {
	
	public static void main(String[] args) {
	}

}
