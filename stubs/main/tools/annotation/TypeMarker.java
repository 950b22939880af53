// Stand-in for a build tool's type marker annotation (tools.annotation.TypeMarker), which is not
// served anywhere; it carries nothing at run time.
package tools.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TypeMarker {
}
