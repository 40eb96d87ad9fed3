package focus.camera.focuscamera.collage.model;

/**
 * One entry of the collage screen's function bar: its icon (a drawable resource id) and its title.
 */
public class MainFunction {
    private int id;
    private String name;

    public MainFunction(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
