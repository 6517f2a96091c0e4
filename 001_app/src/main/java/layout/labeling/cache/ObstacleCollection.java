package layout.labeling.cache;

import geom.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** The obstacles of a run; as the partition it gives the obstacles overlapping a cell. */
public class ObstacleCollection {
    private final List<Obstacle> obstacles = new ArrayList<>();

    public void add(Rectangle bounds, Object data) {
        obstacles.add(new Obstacle(bounds, data));
    }

    public List<Obstacle> getObstacles(Cell cell) {
        return obstacles.stream().filter(o -> o.getBounds().intersects(cell.getBounds())).toList();
    }
}
