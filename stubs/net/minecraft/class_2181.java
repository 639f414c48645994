// Stand-in for Minecraft's DimensionArgumentType.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2181 implements ArgumentType<class_2960> {
    public static class_2181 method_9288() {
        return new class_2181();
    }

    @Override
    public class_2960 parse(StringReader reader) {
        return class_2960.of(reader.readWord());
    }

    /** The server's world for the parsed id; an id that the server has no world for is refused. */
    public static class_3218 method_9289(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2960 id = context.getArgument(name, class_2960.class);
        class_3218 world = context.getSource().method_9211().worlds.get(id.toString());
        if (world == null) {
            throw new CommandSyntaxException("Unknown dimension: " + id);
        }
        return world;
    }
}
