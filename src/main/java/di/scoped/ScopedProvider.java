package di.scoped;

import B8.a_2;

public final class ScopedProvider implements a_2 {

  /** Constructs a scoped provider, or returns the provider if it is already scoped. */
  public static a_2 of(a_2 delegate) {
    // Returning an existing ScopedProvider unchanged avoids wrapping it twice and caching the
    // value in two places.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider scoped = new ScopedProvider();
    scoped.instance = UNINITIALIZED;
    scoped.provider = delegate;
    return scoped;
  }

  // Marks that no value has been computed yet.
  public static final Object UNINITIALIZED = new Object();

  public volatile a_2 provider;
  /**
   * Both fields are volatile so the unlocked first read in get() sees a value published inside the
   * lock.
   */
  public volatile Object instance;

  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If provider.get() throws, instance stays UNINITIALIZED and the next call tries again.
          result = provider.get();

          Object currentValue = instance;
          // A reentrant call to get() from provider.get() may already have set "instance".
          //
          // If currentValue is UNINITIALIZED, we can continue as things stand.
          // If currentValue is result, we can continue as things stand.
          // Otherwise, we got invoked recursively and returned different values, which is
          // rejected by throwing an exception.
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentValue
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;

          // The delegate is no longer needed once the value is cached.
          provider = null;
        }
      }
    }
    return result;
  }
}
