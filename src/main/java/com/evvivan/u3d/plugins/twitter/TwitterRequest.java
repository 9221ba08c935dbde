/*
 * Holds the status text that call passes to its task.
 */
package com.evvivan.u3d.plugins.twitter;

class TwitterRequest {
	String status;
}
