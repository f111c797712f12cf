/*
 * Maps each transition model class to the transition class that plays it, and builds a transition
 * for a given model by reflection. The constructor registers the four built-in pairs, and register
 * can add pairs or replace them afterwards.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager class to register and resolve transition models and implementations from {@link AbstractTransition}.
 */
public class TransitionManager {

    private static final Logger logger = LoggerFactory.getLogger(TransitionManager.class);
    private final Map<Class<? extends STAbstractTransition>, Class<? extends AbstractTransition<? extends STAbstractTransition>>> transitions = new HashMap<Class<? extends STAbstractTransition>, Class<? extends AbstractTransition<? extends STAbstractTransition>>>(
            4);

    public TransitionManager() {
        registerDefaults();
    }

    @Nullable
    public <T extends AbstractTransition<? extends STAbstractTransition>> T create(final STAbstractTransition model) {
        // The lookup uses the model's exact runtime class, so a subclass of a registered model
        // finds no entry and the method returns null.
        final Class<? extends AbstractTransition<? extends STAbstractTransition>> transitionClass = transitions.get(model.getClass());
        if (transitionClass != null) {
            try {
                // Needs a public constructor that takes exactly the model's class. The cast to T
                // is unchecked, so a mismatched T fails only as a ClassCastException where the
                // caller uses the result.
                return (T)transitionClass.getConstructor(model.getClass()).newInstance(model);
            } catch (final Exception e) {
                // Any reflection failure, including an exception thrown by the constructor itself,
                // is logged and turns into a null result.
                logger.error("Failed to instantiate transition for model {}:", model, e);
            }
        }
        return null;
    }

    public void register(final Class<? extends STAbstractTransition> modelClazz,
                         final Class<? extends AbstractTransition<? extends STAbstractTransition>> transitionClazz) {
        // Registering the same model class again replaces its earlier transition class.
        transitions.put(modelClazz, transitionClazz);
    }

    private void registerDefaults() {
        register(STSwitchTransition.class, SwitchTransition.class);
        register(STCrossFadeTransition.class, CrossFadeTransition.class);
        register(STFadeThroughColorTransition.class, FadeThroughColorTransition.class);
        register(STParallaxTransition.class, ParallaxTransition.class);
    }
}
