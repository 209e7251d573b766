package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.minecraft.class_310;

/** Stand-in for the game's start: an 854x480 window showing the framebuffer, 20 ticks a second. */
public class Main {
    public static void main(String[] args) throws Exception {
        // The game directory is read only when --gameDir is the first argument, and other
        // arguments are ignored; the game parses its options in any order.
        class_310 client = new class_310(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                g.drawImage(client.method_1522().image, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(854, 480));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                client.execute(() -> {
                    client.field_1729.x = e.getX();
                    client.field_1729.y = e.getY();
                });
            }

            @Override
            public void mousePressed(MouseEvent e) {
                mouseMoved(e);
                int button = e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0;
                client.execute(() -> client.field_1729.onMouseButton(button));
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                client.execute(() -> client.field_1729.method_1598(0, 0, -e.getPreciseWheelRotation()));
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        panel.addMouseWheelListener(mouse);
        JFrame frame = new JFrame("Minecraft 1.20.1");
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                int key = code == KeyEvent.VK_ESCAPE ? 256
                        : code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12 ? code - KeyEvent.VK_F1 + 290 : code;
                client.execute(() -> client.keyPressed(key));
            }
        });
        panel.setFocusable(true);
        frame.add(panel);
        frame.setResizable(false);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        panel.requestFocusInWindow();
        // One tick and one frame per 50 ms pass; the game draws frames as often as its frame limit
        // allows and runs ticks separately at 20 a second.
        while (client.running) {
            client.tick();
            client.render();
            panel.repaint();
            Thread.sleep(50);
        }
        System.exit(0);
    }
}
