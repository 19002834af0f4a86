// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    final ForgeRegistries<?> registry;

    public RegisterEvent(ForgeRegistries<?> registry) {
        this.registry = registry;
    }
}
