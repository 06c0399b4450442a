/*
 * Forge entry point for the mod. preInit reads the config, registers the event handler and the
 * dial device item. init makes the three world types and registers one dimension, whose id comes
 * from its name, and records it in dimMap. Other mods call registerBlock and registerGenerator
 * through the API to fill DictionaryFactory's shared dictionaries, which the chunk generators
 * later read.
 */
package com.valnelio.worlds;

import com.valnelio.api.ValnelioWorldsApi;
import com.valnelio.worlds.common.CommonProxy;
import com.valnelio.worlds.common.ConfigHandler;
import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.event.EventHandlerValnelio;
import com.valnelio.worlds.item.ItemDialDevice;
import com.valnelio.worlds.world.WorldProviderValnelio;
import com.valnelio.worlds.world.WorldTypeValnelio;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.world.DimensionType;
import net.minecraft.world.gen.feature.WorldGenerator;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = ValnelioWorlds.MODID, name = "Valnelio Worlds", version = "1.0.0")
public class ValnelioWorlds implements ValnelioWorldsApi {
	public static final String MODID = "valnelioworlds";
	/**
	 * The dimension's name; its id is the name's hashCode, as a dial device named so selects it.
	 */
	public static final String DIMENSION_NAME = "valnelio";

	@Mod.Instance(MODID)
	public static ValnelioWorlds instance;

	@SidedProxy(clientSide = "com.valnelio.worlds.client.ClientProxy", serverSide = "com.valnelio.worlds.common.CommonProxy")
	public static CommonProxy proxy;

	public static Map<Integer, DimensionType> dimMap = new HashMap<>();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Runs first, before anything else in preInit, because ConfigHandler sets the
		// DictionaryFactory flags that each new chunk generator reads.
		ConfigHandler.init(event.getModConfigurationDirectory().getPath(), MODID + ".cfg");
		MinecraftForge.EVENT_BUS.register(new EventHandlerValnelio());
		ForgeRegistries.ITEMS.register(new ItemDialDevice().setRegistryName(MODID, ItemDialDevice.name));
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		// Making the world types registers them.
		FMLLog.log.info("World types {}, {}, {}", WorldTypeValnelio.VALNELIO_SMALL.func_77127_a(),
				WorldTypeValnelio.VALNELIO_WEIGHTED.func_77127_a(), WorldTypeValnelio.VALNELIO_SMALL_WEIGHTED.func_77127_a());
		// Deriving the id from the name gives the same id on every run, matching a dial device
		// named "valnelio".
		int id = DIMENSION_NAME.hashCode();
		// The false is Forge's keepLoaded, so the dimension is not kept loaded while unused.
		DimensionType type = DimensionType.register(DIMENSION_NAME, "_" + DIMENSION_NAME, id, WorldProviderValnelio.class, false);
		DimensionManager.registerDimension(id, type);
		dimMap.put(id, type);
	}

	@Override
	public void registerBlock(String name, IBlockState defaultState) {
		// Only chunk generators built after this call see the block, because createBlockDictionary
		// copies registeredBlocks when a generator is constructed.
		DictionaryFactory.registeredBlocks.put(name, defaultState);
	}

	@Override
	public void registerGenerator(String name, WorldGenerator generator) {
		// The chunk generator walks registeredFeatures on every populate, so a generator added
		// later still runs in chunks populated afterwards, once each at a random surface column.
		DictionaryFactory.registeredFeatures.put(name, generator);
	}
}
