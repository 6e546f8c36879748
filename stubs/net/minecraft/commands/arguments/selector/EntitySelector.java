// Stand-in for Minecraft's EntitySelector: @s, @p, @a, @e, or a player's name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
	private final String selector;
	private final boolean single;
	private final boolean playersOnly;

	public EntitySelector(String selector, boolean single, boolean playersOnly) {
		this.selector = selector;
		this.single = single;
		this.playersOnly = playersOnly;
	}

	public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
		List<Entity> found = new ArrayList<>();
		switch (selector) {
			case "@s" -> {
				if (source.m_81373_() != null)
					found.add(source.m_81373_());
			}
			case "@p" -> source.getLevel().players().stream().min(Comparator.comparingDouble(p -> p.m_20182_().m_82557_(source.m_81371_()))).ifPresent(found::add);
			case "@a" -> found.addAll(source.getLevel().players());
			case "@e" -> found.addAll(source.getLevel().getAllEntities());
			// A bare name is matched only against player names in this stub, whereas Minecraft
			// also accepts an entity's UUID here.
			default -> {
				for (Player player : source.getLevel().players())
					if (player.getName().getString().equals(selector))
						found.add(player);
			}
		}
		if (playersOnly)
			found.removeIf(e -> !(e instanceof Player));
		if (found.isEmpty())
			throw new CommandSyntaxException(playersOnly ? "No player was found" : "No entity was found");
		if (single && found.size() > 1)
			throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
		return found;
	}
}
