/*
 * Builds a lake world generator by reflection. The constructor loads and creates the named nested
 * Builder, and liquid and frozenLiquid forward to builder methods of the same name. create returns
 * the builder's result cast to WorldGenerator.
 */
package biomesoplenty.api.config;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.gen.feature.WorldGenerator;

public class LakesGenerator
{
	private static String lakesBuilderPath = "biomesoplenty.common.world.generator.";
    private Class<?> builderClass;
    private Object builder;
	
    public LakesGenerator(String type) throws Exception {
		// The type name is appended to the generator package path, so a misspelt type surfaces
		// here as ClassNotFoundException.
		builderClass = Class.forName(lakesBuilderPath + type + "$Builder");
		builder = builderClass.newInstance();
    }

    public LakesGenerator frozenLiquid(IBlockState liquid) throws Exception {
    	builderClass.getMethod("frozenLiquid", IBlockState.class).invoke(builder, liquid);
    	return this;
    }

    public LakesGenerator liquid(Block block) throws Exception {
    	builderClass.getMethod("liquid", Block.class).invoke(builder, block);
    	return this;
    }
    
    public WorldGenerator create() throws Exception {
		return (WorldGenerator) builderClass.getMethod("create").invoke(builder);
    }
}
