/*
 * Client-side subclass of CommonProxy that declares no members of its own.
 */
package com.valnelio.worlds.client;

import com.valnelio.worlds.common.CommonProxy;

public class ClientProxy extends CommonProxy {
}
