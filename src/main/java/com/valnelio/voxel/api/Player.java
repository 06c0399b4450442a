/*
 * Exposes a player's view vectors, fuel, fluid, health, inventory, an enabled flag and timed
 * updates.
 */
package com.valnelio.voxel.api;

public interface Player
{
	void update(float timeStep);

	float getFOV();

	float[] getPosition();

	float getYaw();

	float[] getDirection();

	float[] getLookat();

	float getFuel();

	float getFluid();

	float getHealth();

	Inventory getInventory();

	void enable(boolean enabled);

	boolean isEnabled();
}
