/*
 * Wraps the singleton component for an activity-retained scope and exposes itself plus one
 * supplier made once at construction. That supplier comes from scoping.Providers.provider over a
 * ValueHolder holding 6.
 */
package app.di;

import contracts.ActivityRetainedContract;
import contracts.ActivityRetainedLifecycle;

import holders.ValueHolder;

import injection.InjectableMarker;

public final class ActivityRetainedComponent implements ActivityRetainedContract, ActivityRetainedLifecycle, InjectableMarker {
    public final SingletonComponent singletonImpl;
    public final ActivityRetainedComponent retainedSelf;
    /**
     * Built once in the constructor, so every read of this field returns the same supplier object.
     */
    public final supply.Supplier viewModelProvider;
    public ActivityRetainedComponent(SingletonComponent singletonImpl) {
        this.retainedSelf = this;
        this.singletonImpl = singletonImpl;
        viewModelProvider = scoping.Providers.provider(new ValueHolder(6));
    }
}
