/*
 * Hooks the head of class_3222's method_5731, so CheckIfWorldIsLocked judges each target before
 * any of that method's body runs.
 */
package dev.greendata.dimensionlocker.mixin;

import dev.greendata.dimensionlocker.events.onPlayerTeleport.CheckIfWorldIsLocked;

import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs the lock check before a player's teleport; a refused teleport returns null, as one that
 * didn't happen.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    @Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_3222;", at = @At("HEAD"), cancellable = true)
    private void dimensionLocker$checkIfWorldIsLocked(class_5454 teleportTarget, CallbackInfoReturnable<class_3222> cir) {
        // this is cast through Object because the compiler rejects a direct cast between the
        // unrelated mixin class and class_3222; at run time it is the class_3222 instance.
        if (!CheckIfWorldIsLocked.isPlayerAllowedToTeleport(teleportTarget, (class_3222) (Object) this)) {
            cir.setReturnValue(null);
        }
    }
}
