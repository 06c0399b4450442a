/*
 * Drives a column world-generator builder that is looked up by name at run time, so callers need
 * no compile-time link to it. The constructor loads and creates the builder. Each setter calls the
 * builder's public method of the same name with its argument, then returns this for chaining.
 * create casts whatever the builder's create returns to WorldGenerator.
 */
package biomesoplenty.api.config;

import biomesoplenty.api.block.IBlockPosQuery;

import net.minecraft.block.state.IBlockState;
import net.minecraft.world.gen.feature.WorldGenerator;

public class ColumnGenerator
{
	private static String columnBuilderPath = "biomesoplenty.common.world.generator.";
    private Class<?> builderClass;
    private Object builder;
	
    public ColumnGenerator(String type) throws Exception {
		// For type "Foo" this loads biomesoplenty.common.world.generator.Foo$Builder, the binary
		// name of a nested class Builder. newInstance then needs an accessible no-argument
		// constructor.
		builderClass = Class.forName(columnBuilderPath + type + "$Builder");
		builder = builderClass.newInstance();
    }
    
    public ColumnGenerator with(IBlockState state) throws Exception {
    	builderClass.getMethod("with", IBlockState.class).invoke(builder, state);
    	return this;
    }
    
    public ColumnGenerator replace(IBlockPosQuery query) throws Exception {
    	builderClass.getMethod("replace", IBlockPosQuery.class).invoke(builder, query);
    	return this;
    }

    public ColumnGenerator minHeight(int min) throws Exception {
    	// getMethod matches declared parameter types exactly, so the builder must declare
    	// minHeight(int); a minHeight(Integer) would not be found.
    	builderClass.getMethod("minHeight", int.class).invoke(builder, min);
    	return this;
    }

    public ColumnGenerator maxHeight(int max) throws Exception {
    	builderClass.getMethod("maxHeight", int.class).invoke(builder, max);
    	return this;
    }
  
    public WorldGenerator create() throws Exception {
		return (WorldGenerator) builderClass.getMethod("create").invoke(builder);
    }
}
