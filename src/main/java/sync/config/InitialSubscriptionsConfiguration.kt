package sync.config

/**
 * Configuration that holds the callback for the initial subscriptions.
 *
 * [rerunOnOpen] tells whether the [callback] is re-run when the Realm is opened; it is always `true`.
 */
class InitialSubscriptionsConfiguration(
	val callback: SubscriptionCallback,
) {

	/**
	 * Fixed at true, so equality and hash depend only on callback.
	 */
	val rerunOnOpen: Boolean = true

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is InitialSubscriptionsConfiguration) return false

		if (callback != other.callback) return false
		if (rerunOnOpen != other.rerunOnOpen) return false

		return true
	}

	override fun hashCode(): Int {
		var result = callback.hashCode()
		// Since rerunOnOpen is always true, the hash is always 31 * callback.hashCode() + 1.
		result = 31 * result + (if (rerunOnOpen) 1 else 0)
		return result
	}

	override fun toString(): String = "InitialSubscriptionsConfiguration(" +
			"callback=$callback, " +
			"rerunOnOpen=$rerunOnOpen)"
}
