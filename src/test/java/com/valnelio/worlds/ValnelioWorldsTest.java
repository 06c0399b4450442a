/*
 * Starts the mod once through Start, then checks what start-up produced and how the dial item
 * behaves. The tests read the config file the mod wrote, run ConfigHandler.init again after
 * editing that file, post config-changed events on the Forge bus, and use the dial by right-click
 * and on a block. Some tests change the shared config file or DictionaryFactory.disableOres. They
 * put the defaults back so later tests run against the same settings.
 */
package com.valnelio.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valnelio.worlds.common.CommonProxy;
import com.valnelio.worlds.common.ConfigHandler;
import com.valnelio.worlds.dict.DictionaryFactory;
import com.valnelio.worlds.item.ItemDialDevice;
import com.valnelio.worlds.world.WorldProviderValnelio;
import com.valnelio.worlds.world.WorldTypeValnelio;
import com.valnelio.worlds.world.biome.BiomeProviderValnelio;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ValnelioWorldsTest {
	/**
	 * Start cleared this folder before the first load, so the file holds only what the mod wrote
	 * at start.
	 */
	private static final File CONFIG = new File(Start.CONFIG_DIR, "valnelioworlds.cfg");
	/**
	 * Looked up once from the item registry after start and shared by every test.
	 */
	private static Item dial;

	@BeforeClass
	public static void start() throws ReflectiveOperationException {
		// Start.mod loads the mod only on the first call in the JVM, so later classes reuse the
		// same start.
		Start.mod();
		dial = ForgeRegistries.ITEMS.getValue(new ResourceLocation(ValnelioWorlds.MODID, ItemDialDevice.name));
	}

	@Test
	public void startWritesTheConfigAndRegistersEverything() throws Exception {
		String config = FileUtils.readFileToString(CONFIG, StandardCharsets.UTF_8);
		// Each public final field of ConfigHandler is taken as a key name. The file must hold it
		// after a type letter and colon and before an equals sign, as in B:custom_generate_ores=.
		for (Field key : ConfigHandler.class.getFields()) {
			if (Modifier.isFinal(key.getModifiers())) {
				assertTrue(key.getName(), config.contains(":" + key.get(null) + "="));
			}
		}
		assertTrue(config.contains("B:custom_generate_ores=true") && config.contains("F:elevation_amplifier=1.0"));
		assertEquals(CommonProxy.class, ValnelioWorlds.proxy.getClass());
		assertTrue(dial instanceof ItemDialDevice);
		for (String type : new String[] { "valnelio_s", "valnelio_w", "valnelio_sw" }) {
			assertTrue(WorldType.func_77130_a(type) instanceof WorldTypeValnelio);
		}
		// The test expects the dimension id to be the String hash of the name "valnelio".
		int id = "valnelio".hashCode();
		assertEquals("valnelio", ValnelioWorlds.dimMap.get(id).func_186065_b());
		assertTrue(DimensionManager.createProviderFor(id) instanceof WorldProviderValnelio);
	}

	@Test
	public void aChangedSettingCountsAtTheNextStart() throws Exception {
		String defaults = FileUtils.readFileToString(CONFIG, StandardCharsets.UTF_8);
		// The finally block writes back the default file and re-reads it, so a failed assertion
		// cannot leave edited settings for other tests.
		try {
			FileUtils.writeStringToFile(CONFIG, defaults.replace("B:custom_generate_ores=true", "B:custom_generate_ores=false")
					.replace("F:elevation_amplifier=1.0", "F:elevation_amplifier=2.5"), StandardCharsets.UTF_8);
			// Reading the edited file again is what moves the new values into the static fields
			// checked below.
			ConfigHandler.init(Start.CONFIG_DIR.getPath(), CONFIG.getName());
			assertTrue(DictionaryFactory.disableOres);
			// The elevation_amplifier key lands in BiomeProviderValnelio.plateFactor.
			assertEquals(2.5, BiomeProviderValnelio.plateFactor, 0);
		} finally {
			FileUtils.writeStringToFile(CONFIG, defaults, StandardCharsets.UTF_8);
			ConfigHandler.init(Start.CONFIG_DIR.getPath(), CONFIG.getName());
		}
		// After the defaults are read again the flag is false once more, so init sets the statics
		// in both directions.
		assertFalse(DictionaryFactory.disableOres);
	}

	@Test
	public void onlyThisModsConfigChangeIsReRead() {
		// The flag is set by hand so that only a real re-read of the file, which holds false, can
		// clear it.
		DictionaryFactory.disableOres = true;
		// An event for another mod id must leave the flag as it is.
		MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod", null, false, false));
		assertTrue(DictionaryFactory.disableOres);
		MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(ValnelioWorlds.MODID, null, false, false));
		assertFalse(DictionaryFactory.disableOres);
	}

	@Test
	public void rightClickInTheAirMovesToTheNextAddress() throws ReflectiveOperationException {
		// The stack's name holds the current address, and the addresses list below gives the cycle
		// order.
		ItemStack stack = new ItemStack(dial).func_151001_c("home");
		NBTTagList addresses = new NBTTagList();
		for (String address : new String[] { "home", "valnelio", "mine" }) {
			addresses.func_74742_a(new NBTTagString(address));
		}
		stack.func_77978_p().func_74782_a("addresses", addresses);
		EntityPlayerMP player = new EntityPlayerMP(Start.world("valnelio_s", 1));
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		// Starting from "home", each right-click takes the next list entry and wraps from "mine"
		// back to "home".
		for (String expected : new String[] { "valnelio", "mine", "home" }) {
			ActionResult<ItemStack> result = dial.func_77659_a(null, player, EnumHand.MAIN_HAND);
			assertEquals(EnumActionResult.SUCCESS, result.func_188397_a());
			assertSame(stack, result.func_188398_b());
			assertEquals(expected, stack.func_82833_r());
		}
		// A name that is not in the list stays as it is after a click.
		stack.func_151001_c("unlisted");
		dial.func_77659_a(null, player, EnumHand.MAIN_HAND);
		assertEquals("unlisted", stack.func_82833_r());
	}

	@Test
	public void useOnABlockSendsThePlayerToTheNamedDimension() {
		// This server's overworld, dimension 0, is the starting world for the teleport checks.
		MinecraftServer server = new MinecraftServer("world", 8, WorldType.func_77130_a("valnelio_s"));
		WorldServer overworld = server.func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(overworld);
		ItemStack stack = new ItemStack(dial).func_151001_c("nowhere");
		player.func_184611_a(EnumHand.MAIN_HAND, stack);

		// an unknown name in the overworld goes nowhere
		player.func_70107_b(1, 2, 3);
		// The block position and hit values play no part here; only the stack's name and the
		// player's current dimension decide where the player goes.
		dial.func_180614_a(player, overworld, new BlockPos(0, 0, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
		assertEquals(0, player.field_71093_bK);
		assertEquals(1, player.field_70165_t, 0);

		stack.func_151001_c("valnelio");
		int id = "valnelio".hashCode();
		// Use on a block returns PASS even when it moves the player.
		assertEquals(EnumActionResult.PASS, dial.func_180614_a(player, overworld, new BlockPos(0, 0, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
		WorldProvider provider = player.field_70170_p.field_73011_w;
		assertEquals(id, player.field_71093_bK);
		assertTrue(provider instanceof WorldProviderValnelio);
		assertSame(ValnelioWorlds.dimMap.get(id), provider.func_186058_p());
		// Dying in this dimension respawns the player in the same dimension.
		assertEquals(id, ((WorldProviderValnelio) provider).getRespawnDimension(player));
		BlockPos at = player.func_180425_c();
		// The player lands on the provider's spawn point, and the block one below is checked as
		// well.
		assertEquals(provider.getSpawnPoint().toString(), at.toString());
		assertNotEquals(Blocks.field_150350_a, player.field_70170_p.func_180495_p(at.func_177982_a(0, -1, 0)).func_177230_c());

		// an unknown name elsewhere leads back to the overworld's spawn
		stack.func_151001_c("nowhere");
		// The current world is now the Valnelio dimension, so the unknown name takes the other
		// path.
		dial.func_180614_a(player, player.field_70170_p, new BlockPos(0, 0, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
		assertEquals(0, player.field_71093_bK);
		assertEquals(overworld.func_175694_M().toString(), player.func_180425_c().toString());
	}
}
