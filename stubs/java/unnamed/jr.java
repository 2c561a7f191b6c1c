/*
 * Stand-in for the animation library's Animator listener (shipped obfuscated with the app, not
 * served anywhere): a is called at the start, b at the end and c on cancel.
 */
package unnamed;

public interface jr {
	void a(jq animator);

	void b(jq animator);

	void c(jq animator);
}
