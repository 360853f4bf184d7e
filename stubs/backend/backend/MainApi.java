package backend;

/**
 * Part of the backend stand-in: the paths of start, update check, main shell.
 */
class MainApi {

	static void register(final Backend b) {
	}
}
