package backend;

/**
 * Part of the backend stand-in: the paths of car models, garage, car info, maintenance assistant.
 */
class CarApi {

	static void register(final Backend b) {
	}
}
