/*
 * Empty base proxy with no fields or methods, extended by ClientProxy.
 */
package com.valnelio.worlds.common;

public class CommonProxy {
}
