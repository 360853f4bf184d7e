package backend;

/**
 * Part of the backend stand-in: the paths of sign-in, registration, passwords, profile, areas.
 */
class AccountApi {

	static void register(final Backend b) {
	}

	/** Provinces (Id=1) or one province's cities (AreaId) for the area chooser. */
	static String areas(Backend b, Backend.Request r) {
		return null;
	}
}
