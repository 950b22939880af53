/*
 * Connection states read by ServerInfo. The parsed text must match these constant names.
 */
package com.galsario.api.model;

public enum ConnectState
{
	init, ifcfg, conn, disconn
}
