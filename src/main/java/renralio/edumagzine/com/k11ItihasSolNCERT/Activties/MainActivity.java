/*
 * Sets up the launcher screen and wires both book buttons to one shared click listener.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Activties;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import renralio.edumagzine.com.k11ItihasSolNCERT.R;

/**
 * The launcher: offers the two books, and opens Home with the chosen label as "Type".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener reads the text of whichever Button was tapped, so editing a button's label
        // in the layout changes the "Type" Home receives. The cast assumes both ids are Buttons.
        View.OnClickListener openBook = v -> startActivity(new Intent(this, Home.class)
                .putExtra("Type", ((Button) v).getText().toString()));
        findViewById(R.id.book1).setOnClickListener(openBook);
        findViewById(R.id.book2).setOnClickListener(openBook);
    }
}
