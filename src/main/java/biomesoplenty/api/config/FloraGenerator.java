/*
 * Configures a flora world-generator builder through reflection. The builder class is named by the
 * type string plus "$Builder" and is created once in the constructor. Every with or replace call
 * forwards to the builder method of the same name and parameter type, and the builder keeps what
 * was set until create builds the WorldGenerator. Failures in lookup or invocation reach the
 * caller as checked exceptions.
 */
package biomesoplenty.api.config;

import biomesoplenty.api.enums.BOPFlowers;
import biomesoplenty.api.enums.BOPPlants;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.gen.feature.WorldGenerator;

public class FloraGenerator
{
	private static String floraBuilderPath = "biomesoplenty.common.world.generator.";
    private Class<?> builderClass;
    private Object builder;
	
    public FloraGenerator(String type) throws Exception {
		builderClass = Class.forName(floraBuilderPath + type + "$Builder");
		builder = builderClass.newInstance();
    }
    
    public FloraGenerator with(IBlockState flora) throws Exception {
    	builderClass.getMethod("with", IBlockState.class).invoke(builder, flora);
    	return this;
    }

    /**
     * The overloads differ only in the Class passed to getMethod, so each one reaches a different
     * builder method. For example, with(BOPFlowers) only finds a builder method declared
     * with(BOPFlowers).
     */
    public FloraGenerator with(BlockTallGrass.EnumType flora) throws Exception {
    	builderClass.getMethod("with", BlockTallGrass.EnumType.class).invoke(builder, flora);
    	return this;
    }

    public FloraGenerator with(BOPFlowers flora) throws Exception {
    	builderClass.getMethod("with", BOPFlowers.class).invoke(builder, flora);
    	return this;
    }
	
    public FloraGenerator with(BOPPlants flora) throws Exception {
    	builderClass.getMethod("with", BOPPlants.class).invoke(builder, flora);
    	return this;
    }
	
    public FloraGenerator replace(Block block) throws Exception {
    	builderClass.getMethod("replace", Block.class).invoke(builder, block);
    	return this;
    }
    
    public WorldGenerator create() throws Exception {
		// If the builder's create returns something other than a WorldGenerator, this cast throws
		// ClassCastException.
		return (WorldGenerator) builderClass.getMethod("create").invoke(builder);
    }
}
