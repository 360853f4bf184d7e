package backend;

/**
 * Part of the backend stand-in: the paths of technicians, questions, forum.
 */
class ChatApi {

	static void register(final Backend b) {
	}
}
