/*
 * Configures a tree world-generator builder that lives under the generator.tree package and is
 * reached only by reflection. One builder instance is created per TreeGenerator, and every log,
 * leaves, height and width call changes that same instance. create then asks it for a
 * WorldGenerator. log and leaves each come in three overloads, one for a BOP enum, one for a block
 * state and one for a vanilla planks type. Each overload reaches only the builder method with that
 * exact parameter type.
 */
package biomesoplenty.api.config;

import biomesoplenty.api.enums.BOPTrees;
import biomesoplenty.api.enums.BOPWoods;

import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.gen.feature.WorldGenerator;

public class TreeGenerator
{
	/**
	 * Differs from the other generator paths by the extra tree. segment, so for type "Foo" the
	 * class loaded is biomesoplenty.common.world.generator.tree.Foo$Builder.
	 */
	private static String treeBuilderPath = "biomesoplenty.common.world.generator.tree.";
    private Class<?> builderClass;
    private Object builder;
	
    public TreeGenerator(String type) throws Exception {
		builderClass = Class.forName(treeBuilderPath + type + "$Builder");
		builder = builderClass.newInstance();
    }
    
    public TreeGenerator log(BOPWoods logType) throws Exception {
    	builderClass.getMethod("log", BOPWoods.class).invoke(builder, logType);
    	return this;
    }
    
    public TreeGenerator log(IBlockState state) throws Exception {
    	builderClass.getMethod("log", IBlockState.class).invoke(builder, state);
    	return this;
    }
	
    /**
     * getMethod is given BlockPlanks.EnumType.class, so this works only if the builder declares a
     * log method with exactly that parameter.
     */
    public TreeGenerator log(BlockPlanks.EnumType type) throws Exception {
    	builderClass.getMethod("log", BlockPlanks.EnumType.class).invoke(builder, type);
    	return this;
    }
	
    public TreeGenerator leaves(BOPTrees leavesType) throws Exception {
    	builderClass.getMethod("leaves", BOPTrees.class).invoke(builder, leavesType);
    	return this;
    }
    
    public TreeGenerator leaves(IBlockState state) throws Exception {
    	builderClass.getMethod("leaves", IBlockState.class).invoke(builder, state);
    	return this;
    }
	
    public TreeGenerator leaves(BlockPlanks.EnumType type) throws Exception {
    	builderClass.getMethod("leaves", BlockPlanks.EnumType.class).invoke(builder, type);
    	return this;
    }

    /**
     * The four int setters look up methods with a primitive int parameter; the int argument is
     * boxed for invoke and unboxed again by reflection.
     */
    public TreeGenerator minHeight(int min) throws Exception {
    	builderClass.getMethod("minHeight", int.class).invoke(builder, min);
    	return this;
    }

    public TreeGenerator maxHeight(int max) throws Exception {
    	builderClass.getMethod("maxHeight", int.class).invoke(builder, max);
    	return this;
    }

    public TreeGenerator trunkWidth(int width) throws Exception {
    	builderClass.getMethod("trunkWidth", int.class).invoke(builder, width);
    	return this;
    }

    public TreeGenerator foliageHeight(int height) throws Exception {
    	builderClass.getMethod("foliageHeight", int.class).invoke(builder, height);
    	return this;
    }

    /**
     * Any exception thrown inside the builder's create arrives wrapped in
     * InvocationTargetException, not as the original exception.
     */
    public WorldGenerator create() throws Exception {
		return (WorldGenerator) builderClass.getMethod("create").invoke(builder);
    }
}
