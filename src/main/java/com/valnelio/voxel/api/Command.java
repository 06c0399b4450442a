/*
 * Fills a command from a byte buffer for a given entity id.
 */
package com.valnelio.voxel.api;

import java.nio.ByteBuffer;

public interface Command
{
	void read(ByteBuffer buffer, int entityId);
}
