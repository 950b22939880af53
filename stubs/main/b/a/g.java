// Stand-in for the obfuscator's keep-name annotation (seen here under its shrunk name b.a.g): it
// marks classes and methods whose names must survive shrinking and has no runtime role.
package b.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface g {
}
