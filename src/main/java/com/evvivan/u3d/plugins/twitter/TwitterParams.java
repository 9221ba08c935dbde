/*
 * Holds the screen name that request passes to its task.
 */
package com.evvivan.u3d.plugins.twitter;

class TwitterParams {
	String screenName;
}
