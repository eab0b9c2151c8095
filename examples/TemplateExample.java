// Asks the ad template provider for the template of an ad type and prints it, as an ad renderer
// would before drawing the ad. After the build: java -cp target/classes examples/TemplateExample.java 15
import com.lorradex.template.AdTemplateProvider;

public class TemplateExample {
    public static void main(String[] args) {
        int type = Integer.parseInt(args[0]);
        System.out.println(new AdTemplateProvider().getTemplate(null, 0, type));
    }
}
